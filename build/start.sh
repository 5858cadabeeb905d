#!/usr/bin/env bash
# The start command: builds, then starts the replacement server and the app under Robolectric, and
# takes a user's actions from FILE (or standard input). See README.md.
#   bash build/start.sh [FILE]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath >&2
exec java -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Dbackend.host="${BACKEND_HOST:-127.0.0.1}" \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" host.AppDriver "$@"
