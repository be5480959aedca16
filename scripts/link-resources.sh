#!/usr/bin/env bash
# Unpacks every aar that Maven copied to target/aar (and androidx.test:monitor for the tests),
# puts their classes into target/classes, and links the app's resources with Debian's aapt into
# R classes (one per package) and target/resources.ap_, which Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar-unpacked"
res_args=() pkgs=()
unpack() { # $1 aar file, $2 folder
  rm -rf "$2" && mkdir -p "$2" && (cd "$2" && jar xf "$OLDPWD/$1")
}
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-unpacked/$name"
  unpack "$aar" "$dir"
  if [ -f "$dir/classes.jar" ]; then (cd "$t/classes" && jar xf "../aar-unpacked/$name/classes.jar"); fi
  case "$name" in androidx.*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
if [ -f "$t/aar-test/monitor.aar" ]; then
  unpack "$t/aar-test/monitor.aar" "$t/aar-test/monitor"
fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"
