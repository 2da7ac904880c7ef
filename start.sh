#!/usr/bin/env bash
# The start command: builds the app, then runs it in its host, Robolectric, from the launcher intent, with the
# stand-in server. Commands come one a line on standard input (see README); each screen is printed as text.
set -e
cd "$(dirname "$0")"
B="${BUILD_DIR:-$PWD/target}"
mvn -q -B test-compile dependency:build-classpath -Dbuild.dir="$B" -Dmdep.outputFile="$B/cp.txt" -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=stubs/hosts -Dstandin.keystore="$B/standin.p12" \
  -Djavax.net.ssl.trustStore="$B/trust.p12" -Djavax.net.ssl.trustStorePassword=standin $JAVA_OPTS \
  -cp "$B/test-classes:$B/classes:$(cat "$B/cp.txt")" org.junit.runner.JUnitCore com.norlelor.zfdd.Start
