#!/usr/bin/env bash
# Maven's Android steps (run by pom.xml at generate-sources): unpack the AAR dependencies,
# compile the resources with Debian's aapt 10 into target/resources.ap_ and the library R classes,
# keeping the ids that the committed R.java gives the app's resources, and build native-lib.
# Arguments: the base URL that native-lib answers, the JDK home.
set -euo pipefail
url=$1
jdk=$2
T=target
tool="java build/ResTool.java"
rm -rf $T/aar $T/app-res $T/generated-sources/r $T/native
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/native

# 1. AARs: their classes into target/classes, their res (fixed for aapt 10) beside.
res=()
pkgs=()
IFS=: read -ra aars < $T/aars.txt || true
for aar in "${aars[@]}"; do
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd $T/classes && jar xf "../../$j" && rm -rf META-INF/MANIFEST.MF)
    done
    if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]+" name="(android:[^"]+)"#<attr name="\1"#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

# 2. The app's res with public.xml pinning R.java's ids, then aapt.
cp -r src/main/res $T/app-res
$tool pin src/main/java/com/galvinix/ratenkhatri/R.java $T/app-res
aapt package -f -m --auto-add-overlay --min-sdk-version 26 --target-sdk-version 34 \
    -M src/main/AndroidManifest.xml -S $T/app-res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -F $T/resources.ap_

# 3. anim back at type 0x01, as R.java has it; then compare with R.java and drop aapt's app R.
$tool swap $T/resources.ap_ $T/generated-sources/r
appR=$T/generated-sources/r/com/galvinix/ratenkhatri/R.java
$tool check src/main/java/com/galvinix/ratenkhatri/R.java $appR src/main/java
rm "$appR"

# 4. native-lib: Url.APIKey() answers the base URL.
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -DBASE_URL="\"$url\"" \
    src/main/c/native-lib.c -o $T/native/libnative-lib.so
