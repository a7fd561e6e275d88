#!/usr/bin/env bash
# Run by Maven at generate-sources: installs Debian's aapt and framework-res where missing, unpacks
# the AARs that dependency:copy-dependencies left in target/aars (classes into target/classes, test
# ones into target/test-classes), compiles the app's and the libraries' resources with one aapt run into target/resources.ap_ and R.java, writes
# Robolectric's test_config.properties, and makes the diary server stand-in's certificate.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
rm -rf $T/aar $T/assets $T/generated-sources/r
mkdir -p $T/aar $T/assets $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

unpack() { # aar, class output folder
  local d=$T/aar/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
res_args=(); packages=()
for a in $T/aars/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in $T/test-aars/*.aar; do unpack "$a" $T/test-classes; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A $T/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lanmefen.period_diary
PROPS

# The diary server stand-in (stubs/) listens on 127.0.0.1:443 under the app's own host name:
# a hosts file maps the name here, and a trust store holds the stand-in's self-signed certificate.
S=$T/server
if [ ! -f $S/trust.jks ]; then
  rm -rf $S; mkdir -p $S
  keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -alias server -dname CN=diary-server.example \
    -ext SAN=dns:diary-server.example -keystore $S/server.jks -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias server -keystore $S/server.jks -storepass changeit -file $S/server.cer >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file $S/server.cer -keystore $S/trust.jks -storetype JKS -storepass changeit >/dev/null 2>&1
fi
printf '127.0.0.1 diary-server.example\n127.0.0.1 localhost\n127.0.0.1 %s\n' "$(hostname)" > $S/hosts
