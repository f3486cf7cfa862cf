#!/usr/bin/env bash
# Builds the mod and starts it in the stand-in game with the loader stand-in as Java agent; input lines on stdin.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -ntp package -DskipTests < /dev/null >&2
exec java -javaagent:target/playershowcase-1.0.0-game.jar \
    -cp "target/playershowcase-1.0.0.jar:target/playershowcase-1.0.0-game.jar:$(cat target/classpath.txt)" \
    net.minecraft.client.main.Main
