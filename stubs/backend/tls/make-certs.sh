#!/bin/sh
# Regenerates the stand-in's self-signed server key pair and the client trust store
# (run from this folder). Copied from the shared reference script.
set -e
rm -f server.p12 server.crt truststore.p12
keytool -genkeypair -alias app-backend -keyalg RSA -keysize 2048 -validity 36500 \
  -dname "CN=app-backend.example" -ext "SAN=dns:app-backend.example" \
  -storetype PKCS12 -keystore server.p12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias app-backend -keystore server.p12 -storepass changeit -file server.crt
keytool -importcert -noprompt -alias app-backend -file server.crt \
  -storetype PKCS12 -keystore truststore.p12 -storepass changeit
