#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR libraries that
# maven-dependency-plugin copied to target/aars, puts their classes on the class path
# (target/classes) and compiles the app's and the libraries' resources with Debian's aapt
# into R.java (final ids) and target/app.ap_, which Robolectric loads.
set -euo pipefail
T=target
X=$T/aar-x
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r src/main/assets
if [ ! -f $X/.done ]; then
  rm -rf $X && mkdir -p $X
  for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d=$X/$name
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 fixes: <id name=".."/> items, format= on android: attrs in styleables
      find "$d/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
        's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g' {} +
      grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 > "$d/.package"
    fi
  done
  touch $X/.done
fi
# every @+id/ declared up front (material's layouts refer forward)
mkdir -p $X/_ids/values
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' $X/*/res src/main/res 2>/dev/null | sed 's/@+id\///' | sort -u \
    | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > $X/_ids/values/ids.xml
args=(-S src/main/res)
pkgs=()
for d in $X/*/; do
  if [ -f "$d/.package" ]; then args+=(-S "$d/res"); pkgs+=("$(cat "$d/.package")"); fi
done
args+=(-S $X/_ids)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -A src/main/assets "${args[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/app.ap_
