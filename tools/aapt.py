#!/usr/bin/env python3
"""Makes R.java for every R package of the app and target/resources.ap_ with Debian's aapt (v1).

Run by Maven in generate-sources from the project root. Inputs: src/main/AndroidManifest.xml, src/main/res and
the res/ folders of the AARs that libs/ unpacked and rewrote (libs/target/aars, see libs/prepare_aars.py).
"""
import os
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
AARS = os.path.join(ROOT, 'libs', 'target', 'aars')
OUT = os.path.join(ROOT, 'target', 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# The app's own R packages besides the manifest's com.jallenia.power.
APP_PACKAGES = ['com.jallenia.tools', 'com.jallenia.ad', 'com.jallenia.base', 'com.jallenia.sign_utils',
                'com.jallenia.startover_lib', 'com.qq.e', 'com.ralterix.android.tools.base',
                'com.ralterix.android.tools.date', 'com.ralterix.android.tools.device',
                'com.ralterix.android.tools.netlib', 'com.ralterix.android.tools.webutil']

if not os.path.isdir(AARS):
    sys.exit('libs/target/aars is missing: run mvn -f libs/pom.xml install first (build.sh does)')
with open(os.path.join(AARS, 'packages.txt')) as f:
    packages = APP_PACKAGES + [p for p in f.read().split() if p]
os.makedirs(OUT, exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '-J', OUT, '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src/main/res')]
for aar in sorted(os.listdir(AARS)):
    res = os.path.join(AARS, aar, 'res')
    if os.path.isdir(res) and os.listdir(res):
        command += ['-S', res]
assets = os.path.join(ROOT, 'src/main/assets')
if os.path.isdir(assets):
    command += ['-A', assets]
command += ['--auto-add-overlay', '-I', FRAMEWORK, '--extra-packages', ':'.join(packages),
            '-F', os.path.join(ROOT, 'target', 'resources.ap_')]
sys.exit(subprocess.call(command))
