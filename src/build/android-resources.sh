#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes),
# and runs Debian's aapt over the app's and the AARs' resources to make R and resources.ap_.
# $1 target dir, $2 classes dir, $3 extra R packages (colon separated)
set -euo pipefail
target=$1; classes=$2; extra=$3
base=$(cd "$(dirname "$0")/../.." && pwd)
mkdir -p "$target/aar" "$classes" "$target/generated-sources/r"
res_args=()
pkgs=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1: no <id/> tag, no format on redeclared android: attributes, no forward @id/
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# R packages: the extra ones, and each AAR package whose R is named by byte code or source
used=$( { grep -rhoE '[a-z][a-z0-9_]*(/[a-z][a-z0-9_]*)+/R\$' "$classes" --include='*.class' -a 2>/dev/null | sed 's#/R\$##; s#/#.#g';
          grep -rhoE '[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\.' "$base/src/main/java" "$base/stubs" 2>/dev/null | sed 's#\.R\.$##'; } | sort -u || true)
r_pkgs=$(echo "$extra" | tr ':' '\n')
for p in "${pkgs[@]}"; do echo "$used" | grep -qx "$p" && r_pkgs+=$'\n'"$p" || true; done
r_pkgs=$(echo "$r_pkgs" | sort -u | grep -v '^com.melvetro.scompass$' | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$r_pkgs" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# src/main/java as links, less the Kotlin files on the pom's exclude list (javac applies the rest of it)
rm -rf "$target/main-sources"; cp -rs "$base/src/main/java" "$target/main-sources"
sed -n 's#.*<exclude>\(.*\.kt\)</exclude>.*#\1#p' "$base/pom.xml" | while read -r kt; do rm -f "$target/main-sources/$kt"; done
