#!/usr/bin/env bash
# Generates R.java (for the app and for each AAR package with resources) and the resource
# package that Robolectric loads, with Debian's aapt, linking against Debian's framework-res.apk.
# $1 = this module's target dir, $2 = the unpacked AARs (from ../aars), $3 = the project's src/main
set -euo pipefail
target=$1 unpacked=$2 main=$3
framework=/usr/share/android-framework-res/framework-res.apk
res_args=(-S "$main/res")
packages=()
# R for each AAR package with resources, and for each one whose R the app's code imports.
imported=$(grep -rhoE '^import [a-z0-9_.]+\.R;' "$main/java" | sed -E 's/^import (.*)\.R;/\1/' | sort -u)
for dir in "$unpacked"/*/; do
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$package")
  elif grep -qx "$package" <<<"$imported"; then
    packages+=("$package")
  fi
done
asset_args=()
[ -d "$main/assets" ] && asset_args=(-A "$main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
