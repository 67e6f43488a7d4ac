#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R and the resource apk with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
main_aars=$(list "$T/aars-main.txt")
all_aars=$(list "$T/aars-all.txt")

res_args=(); pkgs="com.jalnelix.shared"
for aar in $all_aars; do
  group=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
  dir="$T/aars/$group-$(basename "$aar" .aar)"
  [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
  dest="$T/test-classes"
  if grep -qxF "$aar" <<< "$main_aars"; then
    dest="$T/classes"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs="$pkgs:$pkg";; esac
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$dest" || [ $? -eq 11 ]; fi
  done
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/jiankangyuan.ap_"
