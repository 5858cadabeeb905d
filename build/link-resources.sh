#!/usr/bin/env bash
# generate-sources: puts the aars' classes on the class paths and links the resources with
# Debian's aapt, writing one R class for each package the code imports (all with the same ids).
set -euo pipefail
t=target; mkdir -p $t/classes $t/test-classes $t/generated-sources/r
S=(); P=()
for a in $t/aar/main/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  [ -d "$d/res" ] && S+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && P+=("$p")
done
for a in $t/aar/test/*.aar; do
  [ -f "$a" ] || continue
  unzip -p "$a" classes.jar > $t/tmp.jar && { unzip -qo $t/tmp.jar -d $t/test-classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
done
rm -f $t/tmp.jar
# the stand-ins' resources (stubs/res) are linked with the app's
for r in stubs/res; do [ -d "$r" ] && S+=(-S "$r"); done
own="com.ixvatro.main:com.ixvatro.news:com.ixvatro.ask:com.ixvatro.gov:com.ixvatro.usercenter:com.ixvatro.mine"
own="$own:com.ixvatro.paper:com.ixvatro.commonview:com.ixvatro.pay:com.ixvatro.detail:com.ixvatro.comment"
own="$own:com.ixvatro.music:com.ixvatro.fly:com.ixvatro.live:com.ixvatro.voice:com.ixvatro.commonbusiness"
own="$own:com.ixvatro.video:com.ixvatro.router:com.ixvatro.share"
own="$own:cn.sharesdk.onekeyshare:com.bigkoo.pickerview:com.mob.guard:com.shuyu.gsyvideoplayer"
own="$own:com.youth.banner"  # stand-in resources read by the Banner stand-in (stubs/)
extra=$(IFS=:; echo "$own:${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
# the older version runs as its own program: its own manifest over the same resources
if [ -f src/main/old/AndroidManifest.xml ]; then
  aapt package -f --auto-add-overlay -M src/main/old/AndroidManifest.xml -S src/main/res "${S[@]}" \
    $( [ -d src/main/assets ] && echo -A src/main/assets ) -I /usr/share/android-framework-res/framework-res.apk \
    -F $t/resources-old.ap_
fi
