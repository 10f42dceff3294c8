#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aar: every classes.jar (and libs/*.jar)
# goes into one jar, $1/aar-classes.jar; each AAR's res/ and AndroidManifest.xml go to $1/unpacked/NAME.
set -euo pipefail
target=$1
rm -rf "$target/unpacked" "$target/merged-classes"
mkdir -p "$target/unpacked" "$target/merged-classes"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/merged-classes" -x 'META-INF/*' 2>/dev/null || true
  done
  rm -rf "$dir/libs" "$dir/classes.jar"
done
# Debian's aapt (version 1) knows <item type="id">, not the <id> tag that newer AARs use.
find "$target/unpacked" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
rm -f "$target/aar-classes.jar"
(cd "$target/merged-classes" && jar cf "$target/aar-classes.jar" .)
