#!/usr/bin/env bash
# Build step run by Maven (generate-sources): gathers the sources that are in the build, the Capacitor
# Android library (Java source from npm), the AARs' classes and resources, and runs Debian's aapt to make
# R classes and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p "$T" && T=$(cd "$T" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
CAPACITOR_VERSION=8.6.2
LIST=$(realpath "${NOT_IN_BUILD:-not-in-build.txt}")

# 1. First-commit sources, less those named in not-in-build.txt; plus the Capacitor library's Java source.
rm -rf $T/in-build && mkdir -p $T/in-build
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./|src/main/java/|' \
  | { grep -vxF -f <(grep -v '^#' "$LIST" | sed '/^$/d') || true; } | sed 's|^src/main/java/||' \
  | tar -cf - -T -) | tar -xf - -C $T/in-build
if [ ! -d $T/capacitor/package ]; then
  rm -rf $T/capacitor && mkdir -p $T/capacitor
  (cd $T/capacitor && npm pack --silent @capacitor/android@$CAPACITOR_VERSION >/dev/null && tar -xzf capacitor-android-$CAPACITOR_VERSION.tgz)
fi
CAP=$T/capacitor/package/capacitor/src/main
cp -r $CAP/java/. $T/in-build/
# 1b. The Capacitor plugins that the app's code calls: npm serves their Android source (Java; Kotlin for filesystem),
#     and the community screen-brightness plugin.
for p in filesystem@8.1.5 browser@8.0.5 keyboard@8.0.5; do
  n=${p%@*}; d=$T/capacitor-$n
  if [ ! -d $d/package ]; then
    rm -rf $d && mkdir -p $d
    (cd $d && npm pack --silent @capacitor/$p >/dev/null && tar -xzf capacitor-$n-${p#*@}.tgz)
  fi
  for s in java kotlin; do if [ -d $d/package/android/src/main/$s ]; then cp -r $d/package/android/src/main/$s/. $T/in-build/; fi; done
done
d=$T/capacitor-screen-brightness
if [ ! -d $d/package ]; then
  rm -rf $d && mkdir -p $d
  (cd $d && npm pack --silent @capacitor-community/screen-brightness@8.0.0 >/dev/null && tar -xzf capacitor-community-screen-brightness-8.0.0.tgz)
fi
cp -r $d/package/android/src/main/java/. $T/in-build/

# 2. AAR classes onto the class path (target/classes), AAR resources and packages for aapt.
mkdir -p $T/classes $T/aar
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
LIB_RES=($CAP/res) ; PKGS=com.getcapacitor.android
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && [ ! -f "$d/.unzipped" ] && unzip -qo "$d/classes.jar" -d $T/classes && touch "$d/.unzipped"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then LIB_RES+=("$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done

# 2b. The native library stand-in (stubs/native), loaded by JNIWrapper through java.library.path (surefire argLine).
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p $T/native && gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" -o $T/native/libabc.so stubs/native/abc.c

# 3. Assets: the app's, then Capacitor's.
rm -rf $T/assets && mkdir -p $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
cp -rn $CAP/assets/. $T/assets/ 2>/dev/null || true

# 4. aapt: library resources made readable for it first; R for the app and every library package, and the resource package for Robolectric.
STAMP=$(echo "${LIB_RES[@]}" | md5sum | cut -c1-32)
if [ "$(cat $T/aar-res/.stamp 2>/dev/null)" != "$STAMP" ]; then
  rm -rf $T/aar-res && python3 tools/sanitize-res.py $FRAMEWORK $T/aar-res "${LIB_RES[@]}" && echo "$STAMP" > $T/aar-res/.stamp
fi
RES_ARGS=(); for d in $T/aar-res/*/; do RES_ARGS+=(-S "$d"); done
# 4b. aapt: R for the app and every library package, and the resource package for Robolectric.
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $([ -d src/main/res ] && echo -S src/main/res) "${RES_ARGS[@]}" -A $T/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.talsarex.main
PROPS
