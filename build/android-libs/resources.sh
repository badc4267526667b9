#!/usr/bin/env bash
# Links src/main/res with the resources of the unpacked AARs through Debian's aapt, generates R for
# every package that the code and the libraries use, and tells Robolectric where the linked apk is.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/../.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
libres=$out/aar-res
rm -rf "$libres" "$out/generated-sources/r"
mkdir -p "$libres" "$out/generated-sources/r" "$out/config/com/android/tools"
pkgs=()
args=()
for f in "$out"/aar/*.aar; do
  d=${f%.aar}
  [ -f "$d/classes.jar" ] && [ "$d/classes.jar" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] || (cd "$d" && zip -q classes.jar AndroidManifest.xml)
  # ARouter 1.5.2 and SmartRefreshLayout 2.1.0 are published as support-library builds: moved onto AndroidX as Android's jetifier does.
  case "$(basename "$d")" in io.github.scwang90-*|com.alibaba-arouter-api) python3 "$(dirname "$0")/jetify.py" "$d/classes.jar";; esac
  touch "$d/classes.jar"
done
for aar in "$out"/aar/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$aar/res" ] || continue
  mkdir -p "$libres/$name"
  # aapt 10 with framework-res 29: leave out folders for API 30 and up, and the attrs it doesn't know.
  (cd "$aar/res" && for d in $(ls); do case "$d" in *-v3[0-9]*) continue;; esac; cp -r "$d" "$libres/$name/"; done)
  find "$libres/$name" -name '*.xml' -exec sed -i -E -e '/android:lStar/d' \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  python3 "$(dirname "$0")/fixres.py" "$libres/$name"
  args+=(-S "$libres/$name")
done
# R packages of the project's own code: every package that imports an R.
own=$({ grep -rhoE '^import [a-zA-Z0-9_.]+\.R$' "$top/src/main/java" "$top/stubs" 2>/dev/null || true; } | sed -E 's/^import //; s/\.R$//' | sort -u)
all=$(printf '%s\n' "${pkgs[@]}" $own | sort -u | grep -vx 'q.rorbin.badgeview' | paste -sd: -)
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${args[@]}" "${assets[@]}" \
  -I "$fw" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$all"
python3 "$(dirname "$0")/fixres.py" --r "$out/generated-sources/r"
# R compiled once here into r.jar, which build/app has on its class path (its constants inline as usual).
sum=$(cat $(find "$out/generated-sources/r" -name R.java | sort) | md5sum | cut -d' ' -f1)
if [ ! -f "$out/r.jar" ] || [ "$(cat "$out/r.sum" 2>/dev/null)" != "$sum" ]; then
  rm -rf "$out/r-classes"; mkdir -p "$out/r-classes"
  javac -nowarn -encoding UTF-8 -d "$out/r-classes" $(find "$out/generated-sources/r" -name R.java)
  (cd "$out/r-classes" && jar cf "$out/r.jar" .)
  echo "$sum" > "$out/r.sum"
fi
cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.iflytek.android.elst
PROPS
