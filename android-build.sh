#!/usr/bin/env bash
# Android bits of the Maven build (run by exec-maven-plugin in generate-sources).
# Needs: the AARs copied by maven-dependency-plugin into target/aar/{main,test},
#        Debian's aapt + android-framework-res, gcc, unzip, a JDK (JAVA_HOME or javac on PATH).
# Does:  explode AARs -> classes into target/classes (main) / target/aar/test-classes (test, put on
#        surefire's additionalClasspathElements: NOT target/test-classes, which surefire scans);
#        aapt: R.java for the app + every AAR with resources, and the binary resource APK;
#        Robolectric's com/android/tools/test_config.properties; libget-diamond.so.
set -euo pipefail

BASE=$(cd "${1:?usage: android-build.sh <project basedir>}" && pwd)
T="$BASE/target"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=peter.emotes.skins
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "android-build: needs 'apt-get install aapt android-framework-res'" >&2; exit 1; }
JNI_INC=${JAVA_HOME:-}/include
[ -f "$JNI_INC/jni.h" ] || JNI_INC=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")/include
[ -f "$JNI_INC/jni.h" ] || { echo "android-build: jni.h not found (set JAVA_HOME to a JDK)" >&2; exit 1; }

rm -rf "$T/aar/exploded" "$T/aar/test-classes" "$T/generated-sources/r" "$T/android" "$T/generated-test-resources" "$T/native"
mkdir -p "$T/aar/exploded" "$T/classes" "$T/aar/test-classes" "$T/generated-sources/r" "$T/android" \
         "$T/generated-test-resources/com/android/tools" "$T/native"

res_args=(-S "$BASE/src/main/res")   # app res first: aapt gives the leftmost -S precedence
extra_pkgs=()

# explode <scope> <class output dir>
explode() {
  local aar name d pkg j
  for aar in "$T/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d="$T/aar/exploded/$1/$name"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    [ "$1" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
    fi
    # a library needs its own R class if it declares any resource symbols
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] && extra_pkgs+=("$pkg")
    fi
  done
}
explode main "$T/classes"
explode test "$T/aar/test-classes"

extra=()
[ ${#extra_pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" -A "$BASE/src/main/assets" "${extra[@]}" \
  -J "$T/generated-sources/r" \
  -F "$T/android/resources.ap_"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS

gcc -shared -fPIC -O2 -Wall -I"$JNI_INC" -I"$JNI_INC/linux" \
  -o "$T/native/libget-diamond.so" "$BASE/src/main/c/get_diamond.c"

echo "android-build: R packages: $APP_PACKAGE ${extra_pkgs[*]}"
