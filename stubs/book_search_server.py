#!/usr/bin/env python3
"""Stand-in for the online book search service (Google Books volumes) on this machine.

The app cannot reach the real service here, so runs and tests point its setting
`biblitoheek.bookSearchUrl` at this server instead. It searches its own small data file
(books.json beside it: a dozen classic books) and answers in the shape the real service uses.

    python3 stubs/book_search_server.py PORT

GET /books/v1/volumes?q=QUERY
    q=isbn:CODE finds the book with that ISBN-10 or ISBN-13; any other query finds the books whose
    title and authors contain every word of it (case-insensitive). The answer is
    {"totalItems": n, "items": [{"volumeInfo": {...}}]}, without "items" when nothing matches.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "books.json"), encoding="utf-8") as f:
    BOOKS = json.load(f)


def matches(book, query):
    """Whether the book answers the query: an `isbn:` code or words of title and authors."""
    query = query.strip().lower()
    if query.startswith("isbn:"):
        code = query[5:].replace("-", "").replace(" ", "")
        return code in (book["isbn10"].lower(), book["isbn13"])
    text = (book["title"] + " " + " ".join(book["authors"])).lower()
    words = query.split()
    return bool(words) and all(word in text for word in words)


def volume(book):
    """One book in the service's shape."""
    return {
        "kind": "books#volume",
        "id": book["isbn13"],
        "volumeInfo": {
            "title": book["title"],
            "authors": book["authors"],
            "industryIdentifiers": [
                {"type": "ISBN_10", "identifier": book["isbn10"]},
                {"type": "ISBN_13", "identifier": book["isbn13"]},
            ],
            "imageLinks": {"smallThumbnail": book["thumbnail"], "thumbnail": book["thumbnail"]},
        },
    }


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/books/v1/volumes":
            self.send_error(404)
            return
        query = parse_qs(url.query).get("q", [""])[0]
        found = [volume(book) for book in BOOKS if matches(book, query)]
        answer = {"kind": "books#volumes", "totalItems": len(found)}
        if found:
            answer["items"] = found
        body = json.dumps(answer).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=UTF-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
