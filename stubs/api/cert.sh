#!/usr/bin/env bash
# Makes, once, what the API stand-in (ApiServer.java) needs in <outdir>: its self-signed keystore server.p12,
# a truststore.p12 holding its certificate (password changeit) and a hosts file that points the app's hosts here.
# usage: stubs/api/cert.sh <outdir>
set -euo pipefail
D="${1:?usage: cert.sh <outdir>}"; PW=changeit
mkdir -p "$D"
if [ ! -f "$D/server.p12" ]; then
  rm -f "$D/truststore.p12"
  keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=api.sample-host.example" \
    -ext "SAN=dns:api.sample-host.example,dns:site.example,dns:localhost" \
    -keystore "$D/server.p12" -storetype PKCS12 -storepass $PW -keypass $PW
fi
if [ ! -f "$D/truststore.p12" ]; then
  keytool -exportcert -rfc -alias api -keystore "$D/server.p12" -storepass $PW -file "$D/server.crt"
  keytool -importcert -noprompt -alias api -file "$D/server.crt" -keystore "$D/truststore.p12" -storetype PKCS12 -storepass $PW
fi
[ -f "$D/hosts" ] || printf '127.0.0.1 localhost\n127.0.0.1 api.sample-host.example\n127.0.0.1 site.example\n' > "$D/hosts"
