#!/usr/bin/env bash
# Maven-driven Android resource step (run by exec-maven-plugin in generate-sources).
# usage: android-res.sh <basedir> <builddir> <android-all jar>
# Needs: Debian packages aapt + android-framework-res.
set -euo pipefail
B=$1; T=$2; ALL=$3
FW=/usr/share/android-framework-res/framework-res.apk
OUT=$T/generated-sources/r; RES=$T/aar-res
rm -rf "$OUT" "$RES"; mkdir -p "$OUT" "$RES" "$T/merged-assets" "$T/aapt-r" "$T/classes" "$T/test-classes/com/android/tools"
S=(-S "$B/src/main/res"); PKGS=(); LIBR=()
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/merged-assets/"
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for f in "$T"/aar/$scope/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar); d=$T/aar/x/$n/
    rm -rf "$d"; mkdir -p "$d"; unzip -qqo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    # assets: merged into one folder (the app's own first), as the Android build merges them
    [ -d "$d/assets" ] && cp -rn "$d/assets/." "$T/merged-assets/"
    # 1) AAR classes (+ libs/*.jar) onto the class path: unzip into target/classes or target/test-classes
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$dest" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' 2>/dev/null || true; done
    # 2) resources
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$RES/$n"
      S+=(-S "$RES/$n")
      PKGS+=("$n")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -s "$d/R.txt" ]; then LIBR+=("$pkg=$d/R.txt"); fi
  done
done
python3 "$B/scripts/filter-res.py" "$RES"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${S[@]}" -A "$T/merged-assets" \
  -J "$T/aapt-r" -F "$T/resources.ap_" \
  --output-text-symbols "$T"
python3 "$B/scripts/patch-rtxt.py" "$T/R.txt" "$T/removed-styleable-attrs.txt" "$ALL"
rm -rf "$OUT"; mkdir -p "$OUT"   # R.java for app + libs all written from the (patched) R.txt
# the app's own com.mapbox.navigation.ui.maneuver files name that package's R (its MapboxStyle* styles and colours)
grep -E ' (style MapboxStyle\w+|color colorPrimary\w*) ' "$T/R.txt" > "$T/mapbox-maneuver-R.txt"
python3 "$B/scripts/gen-lib-r.py" "$T/R.txt" "$OUT" "se.talrolor.garraro=$T/R.txt" "com.mapbox.navigation.ui.maneuver=$T/mapbox-maneuver-R.txt" "${LIBR[@]}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=se.talrolor.garraro
P
echo "android-res: ${#PKGS[@]} library res dirs"
