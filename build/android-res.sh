#!/usr/bin/env bash
# Called by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied every AAR.
#   $1 = ${project.basedir}   $2 = ${project.build.directory}   $3 = framework-res.apk
#   $4 = the list of source files (default build/sources.txt)
#   $5 = a list of test files to build, or "all" (default) for every file under src/test/kotlin and src/test/java
# 1. copies the source files named in the list into target/src-main (the build's source root);
# 2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#    target/test-classes (test-only AARs such as androidx.test:monitor);
# 3. runs aapt (v1) over the app's res + every AAR's res -> R.java for the app, its module packages
#    and each library package, and the binary resources apk that Robolectric reads.
set -euo pipefail
BASE=$1; OUT=$2; FW=$3; LIST=${4:-$1/build/sources.txt}; TESTS=${5:-all}
MAIN_AARS=$OUT/aars/main; TEST_AARS=$OUT/aars/test
GEN=$OUT/generated-sources/aapt; APK=$OUT/android/resources.ap_; SRC=$OUT/src-main

rm -rf "$SRC"; mkdir -p "$SRC"
{ grep -v '^\s*\(#\|$\)' "$LIST" || true; } | sed 's|^/.*/src/main/java/||' | (cd "$BASE/src/main/java" && xargs -r cp --parents -t "$SRC")
TSRC=$OUT/src-test; rm -rf "$TSRC"; mkdir -p "$TSRC"
for d in kotlin java; do
  [ -d "$BASE/src/test/$d" ] || continue
  if [ "$TESTS" = all ]; then cp -r "$BASE/src/test/$d/." "$TSRC/"
  else (cd "$BASE/src/test/$d" && find . -type f | { grep -F -f "$TESTS" || true; } | xargs -r cp --parents -t "$TSRC"); fi
done

explode() { # $1 = dir of *.aar, $2 = classes dir, $3 = dir of AARs to skip
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    [ -n "${3:-}" ] && [ -f "$3/$(basename "$a")" ] && continue
    d=${a%.aar}/
    rm -rf "$d"; unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    # aapt2-era values.xml -> aapt v1 dialect
    if [ -d "${d}res" ]; then
      find "${d}res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      find "${d}res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' -d "$2"
    done
  done
  return 0
}
explode "$MAIN_AARS" "$OUT/classes"
[ -d "$TEST_AARS" ] && explode "$TEST_AARS" "$OUT/test-classes" "$MAIN_AARS"

# -S order = precedence: the app first, then the AARs
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=(best.ldyt.controller best.ldyt.ad_google best.ldyt.lib_cling)
for a in "$MAIN_AARS"/*.aar; do
  d=${a%.aar}
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
CMD=(aapt package -f -m --auto-add-overlay
     --min-sdk-version 24 --target-sdk-version 34
     -M "$BASE/src/main/AndroidManifest.xml"
     -I "$FW"
     "${RES_ARGS[@]}"
     --extra-packages "$EXTRA"
     -J "$GEN"
     -F "$APK")
[ -d "$BASE/src/main/assets" ] && CMD+=(-A "$BASE/src/main/assets")
"${CMD[@]}"
