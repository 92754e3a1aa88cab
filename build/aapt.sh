#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the classes of the AARs that the build lists
# (compile ones into target/classes, test-only ones into target/test-aar-classes), then runs
# Debian's aapt over the app's res/ and theirs, making R for each package and the resource apk
# (target/resources.ap_) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aars" "$t/generated-sources/r"
mkdir -p "$t/aars" "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
n=0
compile_aars=$(tr ':' '\n' < "$t/aars-compile.txt")
for aar in $(tr ':' '\n' < "$t/aars-test.txt"); do
  n=$((n + 1)); d="$t/aars/$n"
  unzip -q -o "$aar" -d "$d"
  if grep -qxF "$aar" <<< "$compile_aars"; then out="$t/classes"; else out="$t/test-aar-classes"; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
