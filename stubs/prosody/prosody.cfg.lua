-- The push server for the app's push client (org.elderen.push), a stand-in for the maker's
-- push server: Debian's prosody (apt-get install prosody). .ci/run, as root, copies this file
-- where the prosody user can read it and starts it (stop: the same with "stop"):
--   install -m 644 stubs/prosody/prosody.cfg.lua /etc/prosody/push.cfg.lua
--   prosodyctl --config /etc/prosody/push.cfg.lua start
-- The client reaches it at the host and port LauncherApplication.getPushConfigurations()
-- names; this machine resolves that host to itself (an /etc/hosts line). Accounts are made
-- by the clients themselves (in-band registration) and kept in Debian's /var/lib/prosody.

-- prosodyctl runs prosody as the "prosody" user; the pid file is in its data folder.
pidfile = "push.pid"
certificates = "/etc/prosody/certs"
log = { info = "/var/log/prosody/push.log" }

interfaces = { "127.0.0.1" }
c2s_ports = { 5335 }

-- The client logs in with SASL PLAIN over a plain socket and registers in band.
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true

modules_enabled = { "roster", "saslauth", "register", "ping" }
-- Only clients of this one host: no server-to-server links.
modules_disabled = { "s2s", "s2s_auth_certs" }

VirtualHost "push.service.example"
