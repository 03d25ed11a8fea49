#!/bin/sh
# The start command: the backend replacement on 127.0.0.1:8089 and the app under Robolectric,
# driven from the terminal (screen, tap ID|TEXT, type ID TEXT, back, wait [ms], shot FILE.png, quit).
#   ./run.sh            interactive
#   ./run.sh cmds.txt   the commands in cmds.txt
# GRAPHICS=LEGACY ./run.sh for Robolectric's default graphics (no pixels in shots).
[ -n "$1" ] && set -- "$(realpath "$1")"
cd "$(dirname "$0")" || exit 1
CP=target/driver.classpath
if [ ! -f "$CP" ] || [ -n "$(find pom.xml src stubs -newer "$CP" -print -quit)" ]; then
  mvn -q test-compile dependency:build-classpath -Dmdep.outputFile="$CP" >&2 || exit 1
  touch "$CP"
fi
exec java -XX:TieredStopAtLevel=1 -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.graphicsMode="${GRAPHICS:-NATIVE}" $JAVA_OPTS \
  -cp "target/test-classes:target/classes:$(cat "$CP")" com.zenmemex.shortvideos.AppDriver "$@"
