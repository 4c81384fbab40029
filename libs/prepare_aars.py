#!/usr/bin/env python3
"""Prepares the AARs for the build: python3 prepare_aars.py AAR_FILES_DIR AARS_DIR CLASSES_DIR JETIFIER_CLASSPATH_FILE

- each AAR_FILES_DIR/NAME.aar is unpacked into AARS_DIR/NAME; those named in JETIFY, built against the old support
  library (android.support.*), are first rewritten to AndroidX by Jetifier (Jetify.java, on the classpath that the
  file JETIFIER_CLASSPATH_FILE holds);

- every classes.jar (and libs/*.jar) of each AAR is merged into CLASSES_DIR, so this module's jar carries them;
- each AAR's res/ is rewritten in place for Debian's aapt v1, which does not read three aapt2 forms:
  <id name="x"/> in values, format="..." on android: attrs and repeated attrs inside a declare-styleable,
  and "@id/ references in layouts that define nothing;
- AARS_DIR/packages.txt lists the AAR manifests' packages, for aapt's --extra-packages.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

files, aars, classes, jetifier_classpath = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4]
JETIFY = {'refresh-layout-kernel'}
os.makedirs(classes, exist_ok=True)
for aar in sorted(os.listdir(files)):
    source, target = os.path.join(files, aar), os.path.join(aars, aar[:-4])
    if aar[:-4] in JETIFY:
        jetified = os.path.join(os.path.dirname(aars), 'jetified', aar)
        if not os.path.isfile(jetified):
            # an unpacked copy made before this step is replaced by the jetified one
            shutil.rmtree(target, ignore_errors=True)
            os.makedirs(os.path.dirname(jetified), exist_ok=True)
            with open(jetifier_classpath) as f:
                classpath = f.read().strip()
            subprocess.check_call(['java', '-cp', classpath, os.path.join(os.path.dirname(os.path.abspath(__file__)),
                                                                          'Jetify.java'), source, jetified])
        source = jetified
    if aar.endswith('.aar') and not os.path.isdir(target):
        with zipfile.ZipFile(source) as z:
            z.extractall(target)

ID = re.compile(r'<id\s+name="([^"]+)"\s*/>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\b[^>]*?/?>')


def styleable(match):
    seen = set()

    def attr(m):
        tag = m.group(0)
        name = re.search(r'name="([^"]+)"', tag).group(1)
        if name.startswith('android:'):
            tag = re.sub(r'\s+format="[^"]*"', '', tag)
        if tag.endswith('/>'):
            if name in seen:
                return ''
            seen.add(name)
        return tag

    return match.group(1) + ATTR.sub(attr, match.group(2)) + match.group(3)


def rewrite(path, folder):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = text
    if folder.startswith('values'):
        new = ID.sub(r'<item type="id" name="\1"/>', new)
        new = STYLEABLE.sub(styleable, new)
    else:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def merge(jar):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            # META-INF/*.kotlin_module stays: without it Kotlin cannot see a library's top-level functions
            # (viewModelScope, lifecycleScope, ...).
            if name.endswith('/') or name == 'module-info.class' or (
                    name.startswith('META-INF/') and not name.endswith('.kotlin_module')):
                continue
            target = os.path.join(classes, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as out:
                out.write(z.read(name))


packages = []
for aar in sorted(os.listdir(aars)):
    root = os.path.join(aars, aar)
    if not os.path.isdir(root):
        continue
    libs = os.path.join(root, 'libs')
    jars = [os.path.join(root, 'classes.jar')]
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            merge(jar)
    manifest = os.path.join(root, 'AndroidManifest.xml')
    if os.path.isfile(manifest):
        with open(manifest, encoding='utf-8') as f:
            m = re.search(r'package="([^"]+)"', f.read())
        if m and os.path.isdir(os.path.join(root, 'res')) and os.listdir(os.path.join(root, 'res')):
            packages.append(m.group(1))
    res = os.path.join(root, 'res')
    if os.path.isdir(res):
        for folder in os.listdir(res):
            for name in os.listdir(os.path.join(res, folder)):
                if name.endswith('.xml'):
                    rewrite(os.path.join(res, folder, name), folder)

with open(os.path.join(aars, 'packages.txt'), 'w') as f:
    f.write('\n'.join(sorted(set(packages))) + '\n')
