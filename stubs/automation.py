#!/usr/bin/env python3
"""Stand-in da API REST da automacao comercial da loja (o programa real nao existe aqui).

Guarda em memoria os checkouts de checkouts.json e atende as rotas que o handler HTTP chama:
  GET  /checkout?<campos>                                   -> {"data": [checkouts que casam]}
  POST /checkout/{id}/start-payment                          pending -> payment-started (204)
  POST /checkout/{id}/cancel-payment                         payment-started -> pending (204)
  POST /payment                                              paga um checkout payment-started (201)
  POST /checkout/{id}/tax-receipt/generate?consumer_identification=...   nota de um checkout pago (201)
  GET  /checkout/{id}/tax-receipt                            a nota gerada (200)
Erros: {"status", "code", "message"} com o code de ResponseCode.

uso: python3 stubs/automation.py [porta]   (padrao 8088; 0 escolhe uma livre). Imprime a porta.
"""
import datetime
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "checkouts.json"), encoding="utf-8") as data:
    CHECKOUTS = {checkout["id"]: checkout for checkout in json.load(data)}
PAYMENTS = {}
TAX_RECEIPTS = {}

NOT_FOUND = (404, 4, "Checkout não encontrado.")
ALREADY_PAID = (400, 5, "Checkout já está quitado.")
WRONG_STATUS = (400, 1, "Situação do checkout não permite a operação.")
NO_TAX_RECEIPT = (404, 6, "Nota Fiscal não emitida.")


def search(query):
    return {"data": [checkout for checkout in CHECKOUTS.values()
                     if all(checkout.get(field) == value or (field, value) == ("checkout_status", "all")
                            for field, value in query.items())]}


def move(checkout, origin, target):
    if checkout["checkout_status"] == "paid":
        return ALREADY_PAID
    if checkout["checkout_status"] != origin:
        return WRONG_STATUS
    checkout["checkout_status"] = target
    return 204, None


def pay(payment):
    checkout = CHECKOUTS.get(payment.get("checkout_id"))
    if checkout is None:
        return NOT_FOUND
    result = move(checkout, "payment-started", "paid")
    if result[0] != 204:
        return result
    PAYMENTS[checkout["id"]] = payment
    return 201, payment


def generate(checkout, consumer):
    if checkout["checkout_status"] != "paid":
        return WRONG_STATUS
    payment = PAYMENTS.get(checkout["id"], {})
    items = checkout["details"]["items"]
    TAX_RECEIPTS[checkout["id"]] = receipt = {
        "checkout_id": checkout["id"],
        "timestamp": datetime.datetime.now().isoformat(timespec="seconds"),
        "document_number": int(checkout["document_number"]),
        "document_series": 1,
        "store_cnpj": checkout["store_cnpj"],
        "items_count": len(items),
        "total_amount": checkout["amount"],
        "discount": 0.0,
        "payable_amount": checkout["amount"],
        "consumer_identification": consumer,
        "contingency": False,
        "items": items,
        "payments": [{"amount": payment.get("amount", checkout["amount"]), "card_brand": payment.get("card_brand")}],
    }
    return 201, receipt


class Handler(BaseHTTPRequestHandler):

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def route(self, method):
        url = urlparse(self.path)
        query = {field: values[0] for field, values in parse_qs(url.query).items()}
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or "{}")
        match = re.fullmatch(r"/checkout/([^/]+)/(start-payment|cancel-payment|tax-receipt/generate|tax-receipt)", url.path)
        if method == "GET" and url.path == "/checkout":
            self.answer(200, search(query))
        elif method == "POST" and url.path == "/payment":
            self.answer(*pay(body))
        elif match is None or (method == "GET") != (match.group(2) == "tax-receipt"):
            self.answer(404, None)
        elif match.group(1) not in CHECKOUTS:
            self.answer(*NOT_FOUND)
        else:
            checkout, action = CHECKOUTS[match.group(1)], match.group(2)
            if action == "start-payment":
                self.answer(*move(checkout, "pending", "payment-started"))
            elif action == "cancel-payment":
                self.answer(*move(checkout, "payment-started", "pending"))
            elif action == "tax-receipt/generate":
                self.answer(*generate(checkout, query.get("consumer_identification")))
            elif checkout["id"] in TAX_RECEIPTS:
                self.answer(200, TAX_RECEIPTS[checkout["id"]])
            else:
                self.answer(*NO_TAX_RECEIPT)

    def answer(self, status, body, message=None):
        if message is not None:
            body = {"status": status, "code": body, "message": message}
        content = b"" if body is None else json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(content)))
        self.end_headers()
        self.wfile.write(content)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 8088), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
