#!/bin/sh
# Unpacks the AARs that Maven copied, puts their classes in one folder, and runs Debian's aapt over
# the app's resources and the AARs' resources: R for every package that the code imports, and the
# resource APK that Robolectric reads.
# Usage: aapt.sh AAR_DIR CLASSES_DIR R_DIR RESOURCE_APK
set -eu
aars=$1 classes=$2 gen=$3 apk=$4
base=$(cd "$(dirname "$0")/.." && pwd)
# Packages whose R the code names besides the app's own and the libraries'.
packages="tv.danmaku.ijk.media.player_x86_64:com.telvovia.stbemu_manifest:unnamed"
resdirs=""
mkdir -p "$classes" "$gen"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt rejects <id name="..."/> in values; the same id as an item is accepted.
    for values in "$dir"/res/values*/*.xml; do
      [ -f "$values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$values"
    done
    resdirs="$resdirs -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$package"
  fi
done
rm -rf "$gen"
mkdir -p "$gen"
# shellcheck disable=SC2086
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
# The stand-ins for binaries that the app ships as assets (stubs/assets).
[ -d "$base/stubs/assets" ] && assets="$assets -A $base/stubs/assets"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $resdirs $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$apk" --extra-packages "$packages"
