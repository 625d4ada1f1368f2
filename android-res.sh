#!/bin/bash
# Run by exec-maven-plugin (generate-sources) in a module's directory, after
# maven-dependency-plugin has copied the AARs to target/aars/ and target/test-aars/.
#  1. unzips each AAR to target/aar/<groupId>.<artifactId>/ and its classes.jar (+ libs/*.jar)
#     into target/classes (test-only AARs: into target/test-classes)
#  2. in an app module (one with a manifest) runs aapt: R.java for the app package and for
#     every AAR package, and target/resources.ap_
set -euo pipefail
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
shopt -s nullglob

explode() { # explode <dir of .aar files> <classes dest>
  local aar d j
  for aar in "$1"/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}
rm -rf "$T/aar"
explode "$T/aars" "$T/classes"
explode "$T/test-aars" "$T/test-classes"
[ -f src/main/AndroidManifest.xml ] || exit 0

res=(-S src/main/res)               # app first: on a clash the first -S wins
pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"
# a Manifest class that the module's sources hold stands in place of aapt's
for m in "$T"/generated-sources/r/*/*/*/Manifest.java; do
  [ -f "src/main/java/${m#$T/generated-sources/r/}" ] && rm "$m"
done
exit 0
