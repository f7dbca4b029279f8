#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has put the AARs in target/aar/{main,test}/. Args: <basedir> <target dir> <app package>
#  1. unpacks the AARs (jetified first when built against the old support library: build/Jetify.java); their classes.jar (+ libs/*.jar) go into target/classes or target/test-classes
#  2. links src/main/res + every AAR's res with aapt2 against the Android framework:
#     R.java for the app and each AAR package, and a resource apk
#  3. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
base=$1 target=$2 pkg=$3
fw=${ANDROID_FW:-/usr/share/android-framework-res/framework-res.apk}   # API 29 by default

if ! command -v aapt2 >/dev/null || [ ! -f "$fw" ]; then
  echo "aapt.sh: installing Debian's aapt and android-framework-res" >&2
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# 1. unpack (again only when the set of AARs changed: then the old classes go too)
stamp=$(cd "$target/aar" && ls -1 main/*.aar test/*.aar 2>/dev/null | sort | cksum)
if [ "$stamp" != "$(cat "$target/aar.stamp" 2>/dev/null)" ]; then
  rm -rf "$target/classes" "$target/test-classes" "$target"/aar/*/*/
  # AARs compiled against the old support library are rewritten to AndroidX first, as the Android build's Jetifier does
  java -cp "$target/jetifier/*" "$base/build/Jetify.java" "$target"/aar/*/*.aar
  for scope in main test; do
    [ $scope = main ] && cls=$target/classes || cls=$target/test-classes
    mkdir -p "$cls"
    for a in "$target"/aar/$scope/*.aar; do
      [ -f "$a" ] || continue
      d=${a%.aar}; x "$a" "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$cls"; done
    done
    rm -f "$cls/META-INF/MANIFEST.MF"
  done
  echo "$stamp" > "$target/aar.stamp"
fi

# 2. link resources
gen=$target/generated-sources/r out=$target/android
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out/flat"
overlays=() pkgs=() i=0
for d in "$target"/aar/main/*/; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    i=$((i+1)); aapt2 compile --dir "$d/res" -o "$out/flat/lib$i.zip"; overlays+=(-R "$out/flat/lib$i.zip")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$out/flat/app.zip"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
# the string and image pack also goes in as idata_pack.zip, which IdataInitializer unpacks when it
# can't list assets/idata (as under Robolectric, whose asset listing gives file paths only)
if [ -d "$base/src/main/assets/idata" ]; then
  mkdir -p "$out/assets" && jar cfM "$out/assets/idata_pack.zip" -C "$base/src/main/assets/idata" .
  assets+=(-A "$out/assets")
fi
# libraries as overlays, the app's own resources last so that they win
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" "${assets[@]}" \
  --auto-add-overlay "${overlays[@]}" -R "$out/flat/app.zip" --java "$gen" -o "$out/resources.ap_"
# Each AAR package needs its own R (its code reads e.g. androidx.appcompat.R$attr.x). Instead of
# --extra-packages (a full copy of R.java per package), make the app's R classes non-final and give
# each package an R whose nested classes extend them: the JVM finds static fields in superclasses.
appR=$gen/${pkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$appR"
kinds=$(sed -n 's/^ *public static class \([a-z_]*\) .*/\1/p' "$appR")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $pkg.R.$k {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done

# 3. Robolectric's build-system config (binary resources mode)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
