#!/usr/bin/env python3
"""Checks that the README names every source file kept out of the build, and its figures of files in and out.

The files out are the <excludes> between <!-- out:begin --> and <!-- out:end --> in pom.xml. The README's section
"## Files out of the build" names them in its "### Part 001 ..." and "### Part 002 ..." subsections: each name in
backticks there is a package (every file of it that is out) or a class, below one of the part's roots (PARTS);
`a.{b,c}` stands for `a.b` and `a.c`, and spaces in a name are dropped. Prints the files that no name covers, and
the entries (list items: only they count) whose names cover no file out, which can go once their files are in.
Exits 1 if a file is not named or the figures are wrong.
"""
import os, re, sys

PARTS = {"001": ("001_aspose/src/main/java", ["com.aspose.python.barcode.internal", "com.aspose"]),
         "002": ("002_pdf/src/main/java", ["com.aspose.python.pdf.internal", "com.aspose.python"])}

def names(text, bases):
    found = set()
    for t in re.findall(r"`([^`]+)`", text):
        t = re.sub(r"\s", "", t).replace("/", ".").rstrip(".*")
        m = re.match(r"(.*)\{(.*)\}(.*)$", t)
        found.update(b + "." + n for n in ([m.group(1) + x + m.group(3) for x in m.group(2).split(",")] if m else [t])
                     for b in bases)
    return found

def main():
    os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
    pom = open("pom.xml").read()
    excludes = re.findall(r"<exclude>(.*?)</exclude>", re.search(r"<!-- out:begin.*?<!-- out:end -->", pom, re.S).group(0))
    section = re.search(r"^## Files out of the build\n(.*?)(?=^## |\Z)", open("README.md").read(), re.S | re.M).group(1)
    total, out, unnamed = 0, 0, []
    for part, (root, bases) in PARTS.items():
        text = "".join(re.findall(r"^### Part " + part + r".*?(?=^### |\Z)", section, re.S | re.M))
        entries = [(e, names(e, bases)) for e in re.split(r"\n(?=- )|\n\s*\n", text) if e.startswith("- ") and "`" in e]
        used = set()
        total += sum(f.endswith(".java") for _, _, fs in os.walk(root) for f in fs)
        for e in excludes:
            d, f = os.path.split(e)
            files = os.listdir(os.path.join(root, d)) if f == "*.java" and os.path.isdir(os.path.join(root, d)) else [f]
            for f in sorted(files):
                if f.endswith(".java") and os.path.exists(os.path.join(root, d, f)):
                    out += 1
                    keys = {d.replace("/", "."), d.replace("/", ".") + "." + f[:-5]}
                    hits = [i for i, (_, n) in enumerate(entries) if keys & n]
                    used.update(hits)
                    if not hits:
                        unnamed.append(os.path.join(root, d, f))
        for i, (e, _) in enumerate(entries):
            if i not in used:
                print("names no file out: " + " ".join(e.split())[:100])
    for f in unnamed:
        print(f)
    figures = f"{total - out:,} of the {total:,} source files are in the build; {out:,} are out"
    wrong = figures not in section
    print(f"{len(unnamed)} of {out} files out are not named in the README" +
          (f"; its figures should read: {figures}" if wrong else ""))
    sys.exit(1 if unnamed or wrong else 0)

if __name__ == "__main__":
    main()
