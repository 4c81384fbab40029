#!/usr/bin/env bash
# One entry for the build: installs what it needs (Debian's aapt and framework-res), builds the AAR module
# (libs/) and then the app.
#   ./build.sh test     builds and runs the tests
#   ./build.sh start    boots the app under Robolectric and prints what it shows
#   ./build.sh example  starts the replacement tools server and opens a tools screen (postcodes) through its entry point
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B -q -f libs/pom.xml install
case "${1:-test}" in
    test) mvn -B test ;;
    start) mvn -B -q test -Dtest=StartApp -Dtest.output.toFile=false -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=true ;;
    example) mvn -B -q test -Dtest=ToolsExample -Dtest.output.toFile=false -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=true ;;
    *) echo "usage: $0 [test|start|example]" >&2; exit 2 ;;
esac
