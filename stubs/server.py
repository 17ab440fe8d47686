#!/usr/bin/env python3
"""Stand-in for the app's auth + document backend (the real hosted service can't be had here).

In-memory, on 127.0.0.1, port from argv (default 8765). Protocol (JSON):
  POST /auth/signUp | /auth/signInWithPassword  {email, password} -> {idToken, localId}
       or HTTP 400 {"error": {"message": CODE}}  (EMAIL_EXISTS, INVALID_LOGIN_CREDENTIALS,
       WEAK_PASSWORD under 6 chars, INVALID_EMAIL)
  GET /docs/<coll>            -> array of records, each with "id"
  GET /docs/<coll>/<id>       -> the record, or 404
  PATCH|POST /docs/<coll>/<id> -> merge-write of the body's fields (creates the record when absent)
  DELETE /docs/<coll>/<id>
  GET /chat                   -> a small support-chat page for the app's WebView
"""
import json, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from threading import Lock
from urllib.parse import unquote, urlparse

ACCOUNTS = {}  # email -> {"password", "localId"}
DOCS = {}      # collection -> {id: record}
LOCK = Lock()

CHAT = """<!doctype html><html><head><meta name="viewport" content="width=device-width,initial-scale=1">
<title>Support</title><style>body{font-family:sans-serif;margin:0;background:#0B1220;color:#fff}
#log{padding:12px;height:70vh;overflow:auto}.m{background:#16223A;border-radius:12px;padding:8px 12px;margin:6px 0}
form{display:flex;padding:8px}input{flex:1;padding:10px;border-radius:10px;border:0}button{margin-left:6px}</style></head>
<body><h3 style="padding:0 12px">Customer support</h3><div id="log"><div class="m">Hi! How can we help you?</div></div>
<form onsubmit="send();return false"><input id="t" placeholder="Type a message"><button>Send</button></form>
<script>var user={name:'',email:''};var Tawk_API={setAttributes:function(a,cb){user=a;
add('Hello '+(a.name||a.email)+', an agent will reply soon.');cb&&cb()}};function add(s){var d=document.createElement('div');
d.className='m';d.textContent=s;log.appendChild(d)}function send(){var v=t.value.trim();if(v){add(v);t.value=''}}</script>
</body></html>"""


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, ctype="application/json"):
        data = body.encode() if isinstance(body, str) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def error(self, code, msg):
        self.reply(code, {"error": {"code": code, "message": msg}})

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        return json.loads(self.rfile.read(n) or b"{}")

    def parts(self):
        return [unquote(p) for p in urlparse(self.path).path.strip("/").split("/")]

    def do_GET(self):
        p = self.parts()
        if p == ["chat"]:
            return self.reply(200, CHAT, "text/html")
        if len(p) in (2, 3) and p[0] == "docs":
            with LOCK:
                coll = DOCS.get(p[1], {})
                if len(p) == 2:
                    return self.reply(200, list(coll.values()))
                if p[2] in coll:
                    return self.reply(200, coll[p[2]])
        self.error(404, "NOT_FOUND")

    def do_POST(self):
        p = self.parts()
        if len(p) == 2 and p[0] == "auth":
            return self.auth(p[1], self.body())
        self.do_PATCH()

    def do_PATCH(self):
        p = self.parts()
        if len(p) != 3 or p[0] != "docs":
            return self.error(404, "NOT_FOUND")
        fields = self.body()
        with LOCK:
            rec = DOCS.setdefault(p[1], {}).setdefault(p[2], {"id": p[2]})
            rec.update(fields)
            rec["id"] = p[2]
            out = dict(rec)
        self.reply(200, out)

    def do_DELETE(self):
        p = self.parts()
        if len(p) != 3 or p[0] != "docs":
            return self.error(404, "NOT_FOUND")
        with LOCK:
            DOCS.get(p[1], {}).pop(p[2], None)
        self.reply(200, {})

    def auth(self, kind, d):
        email, pw = str(d.get("email", "")).strip().lower(), str(d.get("password", ""))
        with LOCK:
            acc = ACCOUNTS.get(email)
            if kind == "signUp":
                if "@" not in email:
                    return self.error(400, "INVALID_EMAIL")
                if acc:
                    return self.error(400, "EMAIL_EXISTS")
                if len(pw) < 6:
                    return self.error(400, "WEAK_PASSWORD")
                acc = ACCOUNTS[email] = {"password": pw, "localId": uuid.uuid4().hex[:28]}
            elif kind == "signInWithPassword":
                if not acc or acc["password"] != pw:
                    return self.error(400, "INVALID_LOGIN_CREDENTIALS")
            else:
                return self.error(404, "NOT_FOUND")
        self.reply(200, {"idToken": uuid.uuid4().hex, "localId": acc["localId"], "email": email})

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("stub backend on http://127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
