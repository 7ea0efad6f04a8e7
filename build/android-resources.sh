#!/usr/bin/env bash
# Puts the classes of the AAR dependencies on Maven's class paths and makes R.java and the
# resources apk with Debian's aapt (called by the pom in generate-sources; argument: target dir).
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
PKG=com.dalvoto.app.hxadistribution
X=$T/aar/x
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 1. classes: each AAR once (a stamp per AAR); test-only AARs go to test-classes
for scope in main test; do
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e "$T/aar/main/$name.aar" ] && continue
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    [ -e "$X/$name/.done-$scope" ] && continue
    rm -rf "$X/$name"; mkdir -p "$X/$name"
    unzip -qo "$aar" -d "$X/$name"
    for jar in "$X/$name"/classes.jar "$X/$name"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
    done
    touch "$X/$name/.done-$scope"
  done
done
rm -f "$T/classes/module-info.class" "$T/test-classes/module-info.class"

# 2. library resources, rewritten for aapt 1
RES=$T/aar/res
EXTRA=""
LIBRES=()
ordered=$( (ls "$X" | grep '^material-'; ls "$X" | grep '^appcompat-1'; ls "$X" | grep -v -e '^material-' -e '^appcompat-1') )
for name in $ordered; do
  [ -e "$X/$name/.done-main" ] || continue
  [ -d "$X/$name/res" ] && [ -n "$(ls -A "$X/$name/res")" ] || continue
  if [ ! -d "$RES/$name" ]; then
    mkdir -p "$RES/$name"; cp -r "$X/$name/res" "$RES/$name/"
    python3 "$ROOT/build/aapt1-rewrite.py" "$RES/$name/res"
  fi
  LIBRES+=(-S "$RES/$name/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$name/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && EXTRA="$EXTRA:$p"
done

# 3. R.java and resources.apk
ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${LIBRES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.apk" --extra-packages "${EXTRA#:}" 

# 4. where Robolectric finds the manifest and the resources
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$PKG
PROPS
