#!/usr/bin/env bash
# The start command: builds, then starts the replacement server and the app under Robolectric, and
# takes a user's actions from FILE (or standard input). See README.md.
#   bash build/start.sh [--old] [FILE]     (--old: the older version, from src/main/old/AndroidManifest.xml)
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath </dev/null >&2  # the actions on standard input are the app's
first=target/test-classes
if [ "${1:-}" = "--old" ]; then
  shift; first=target/old-start
  mkdir -p $first/com/android/tools
  sed -e "s|^android_merged_manifest=.*|android_merged_manifest=src/main/old/AndroidManifest.xml|" -e "s|resources.ap_|resources-old.ap_|" \
    src/test/resources/com/android/tools/test_config.properties > $first/com/android/tools/test_config.properties
  first=$first:target/test-classes
fi
# native graphics (for `shot`) where the native runtime has a build: not on Linux Arm
gfx=NATIVE; [ "$(uname -s)-$(uname -m)" = Linux-aarch64 ] && gfx=LEGACY
# java.io opened for Robolectric's file descriptors (an ImageView showing a picked picture's file)
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.graphicsMode=$gfx ${BACKEND_DATA:+-Dbackend.data="$BACKEND_DATA"} -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dbackend.host="${BACKEND_HOST:-127.0.0.1}" \
  -cp "$first:target/classes:$(cat target/test.classpath)" host.AppDriver "$@"
