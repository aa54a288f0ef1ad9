#!/usr/bin/env bash
# Starts the app under Robolectric from the manifest's launcher activity, with the Roku stand-in
# running on 127.0.0.1; saves a PNG of each screen reached into target/screens/ and prints the
# activity stack. Installs Debian's aapt and android-framework-res when the machine lacks them.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mkdir -p target
rc=0
mvn -B test -Dtest=StartAppRun -Dsurefire.failIfNoSpecifiedTests=false -Dscreens.dir="$PWD/target/screens" "$@" \
  > target/start.log 2>&1 || rc=$?
grep -E '^(== activity stack|   [a-z]|screens saved|ROKU |\[ERROR\])' target/start.log || true
ls target/screens/*/ 2>/dev/null || true
[ $rc = 0 ] || echo "start failed (rc $rc): see target/start.log"
exit $rc
