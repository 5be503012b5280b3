#!/usr/bin/env bash
# Stand-in backend: makes the self-signed certificate for every host in stubs/backend/hosts
# (target/stand-in/key.p12, served by Backend) and a trust store holding it
# (target/stand-in/trust.p12, given to the test JVM by surefire).
set -euo pipefail
D=target/stand-in
[ -f $D/trust.p12 ] && [ $D/trust.p12 -nt stubs/backend/hosts ] && exit 0
rm -rf $D && mkdir -p $D
san=$(awk '{printf "%sdns:%s", (NR>1?",":""), $2}' stubs/backend/hosts),ip:127.0.0.1
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
  -ext "SAN=$san" -keystore $D/key.p12 -storetype PKCS12 -storepass standin -keypass standin
keytool -exportcert -alias standin -keystore $D/key.p12 -storepass standin -file $D/standin.cer
keytool -importcert -noprompt -alias standin -file $D/standin.cer -keystore $D/trust.p12 \
  -storetype PKCS12 -storepass standin
