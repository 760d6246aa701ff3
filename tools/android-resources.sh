#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes on the class path (target/classes), and links src/main/res with the AARs' res
# through Debian's aapt into R.java and target/aapt/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aapt/assets $T/generated-sources/r $T/aar-res
stamp=$T/aar/.unpacked
if [ ! -f $stamp ] || [ -n "$(find $T/aar -name '*.aar' -newer $stamp)" ]; then
  rm -rf $T/aar-x && mkdir -p $T/aar-x
  for aar in $T/aar/*.aar; do
    n=$(basename "$aar" .aar); d=$T/aar-x/$n
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/classes
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 1 rejects some aapt2-only syntax of newer AARs
      find "$d/res" -name '*.xml' -exec perl -0pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]*")/$1$2/g;
        s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;
        s/="\@id\//="\@+id\//g;' {} +
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/aapt/assets/
  done
  rm -rf $T/classes/module-info.class $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA
  touch $stamp
fi
args=()
for d in $T/aar-x/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "${d}res")
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/aapt/assets/
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A $T/aapt/assets \
  -I $FW -J $T/generated-sources/r --output-text-symbols $T/aapt -F $T/aapt/resources.ap_
cp src/main/AndroidManifest.xml $T/aapt/AndroidManifest.xml
# The app's R nested classes are made non-final so that each library package gets a small R
# whose nested classes extend them (the libraries then resolve their fields through the app's).
R=$T/generated-sources/r/com/mirefen/acmapp/R.java
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' $R
for m in $T/aar-x/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -z "$p" ] || [ "$p" = com.mirefen.acmapp ] && continue
  f=$T/generated-sources/r/${p//.//}/R.java
  [ -f "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $(grep -o 'public static class [a-z]*' $R | awk '{print $4}'); do
      echo "  public static class $c extends com.mirefen.acmapp.R.$c { }"
    done; echo "}"; } > "$f"
done
