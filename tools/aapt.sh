#!/usr/bin/env bash
# 1. unzips every target/aars/NAME.aar (copied there by maven-dependency-plugin) to target/aars/NAME/
# 2. runs Debian's aapt (v1) over src/main/res plus every AAR's res/ and writes:
#   target/generated-sources/r/**/R.java  R for the app package and for every AAR package
#   target/resources.ap_                  compiled resources + manifest (what Robolectric loads)
#   target/test-classes/com/android/tools/test_config.properties  (Robolectric binary resources)
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
OUT=target/generated-sources/r
APK=target/resources.ap_
CFG=target/test-classes/com/android/tools/test_config.properties

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

for f in target/aars/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -qo "$f" -d "$d"; else (cd "$d" && jar xf "../$(basename "$f")"); fi
    # AARs are built for aapt2; rewrite the two aapt2-only forms aapt1 rejects:
    #   <id name="x"/>                         -> <item type="id" name="x"/>
    #   <attr format="float" name="android:x"/> (re-declaring a framework attr) -> <attr name="android:x"/>
    if [ -d "$d/res" ]; then find "$d/res" -name '*.xml' -path '*/values*' -exec perl -pi -e '
      s{<id name=}{<item type="id" name=}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:)}{$1$2}g;
      s{(<attr\b[^>]*\bname="android:[^"]*")\s+format="[^"]*"}{$1}g;' {} +; fi
  fi
done

app_pkg=$(grep -o '[[:space:]]package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
res=(-S src/main/res)   # the first -S wins: the app's res/ overrides the AARs' (overlays, in name order)
pkgs=()
for aar in target/aars/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  p=$(grep -o '[[:space:]]package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
  if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
done
# the program's own modules read the same table under their own R packages
pkgs+=(com.exxammpea.app com.galvivo.base com.galvivo.views com.galvivo.player com.wang.avi)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

rm -rf "$OUT"; mkdir -p "$OUT" "$(dirname "$CFG")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$OUT" --extra-packages "$extra" -F "$APK"

root=$(pwd)
cat > "$CFG" <<PROPS
android_merged_manifest=$root/$MANIFEST
android_resource_apk=$root/$APK
android_merged_assets=$root/src/main/assets
android_custom_package=$app_pkg
PROPS
echo "aapt: R for $app_pkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages, ${#res[@]} res args"
