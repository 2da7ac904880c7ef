#!/usr/bin/env bash
# The start command: builds the app, then runs it in its host, Robolectric, from the launcher intent.
# Commands come one a line on standard input (see README); each screen is printed as text.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/hosts \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore com.norlelor.zfdd.Start
