#!/usr/bin/env python3
"""Checks that the README names every source file kept out of the build, and its figures of files in and out.

The files out are the <excludes> between <!-- out:begin --> and <!-- out:end --> in pom.xml. The README's section
"## Files out of the build" names them in its "### Part 001 ..." and "### Part 002 ..." subsections: each name in
backticks there is a package (every file of it that is out) or a class, below one of the part's ROOTS; `a.{b,c}`
stands for `a.b` and `a.c` (spaces and line breaks in a name are dropped). Prints the files that no name covers; exits 1 if there is one or a figure is wrong.
"""
import os, re, sys

PARTS = {"001": ("001_aspose/src/main/java", ["com.aspose.python.barcode.internal", "com.aspose"]),
         "002": ("002_pdf/src/main/java", ["com.aspose.python.pdf.internal", "com.aspose.python"])}

def expand(name):
    m = re.match(r"(.*)\{(.*)\}(.*)$", name)
    return [m.group(1) + x.strip() + m.group(3) for x in m.group(2).split(",")] if m else [name]

def main():
    os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
    pom = open("pom.xml").read()
    excludes = re.findall(r"<exclude>(.*?)</exclude>", re.search(r"<!-- out:begin.*?<!-- out:end -->", pom, re.S).group(0))
    readme = open("README.md").read()
    section = re.search(r"^## Files out of the build\n(.*?)(?=^## |\Z)", readme, re.S | re.M).group(1)
    total, out, unnamed = 0, 0, []
    for part, (root, bases) in PARTS.items():
        text = "".join(re.findall(r"^### Part " + part + r".*?(?=^### |\Z)", section, re.S | re.M))
        names = {b + "." + n for t in re.findall(r"`([^`]+)`", text)
                 for n in expand(re.sub(r"\s", "", t).replace("/", ".").rstrip(".*")) for b in bases}
        for dp, _, fs in os.walk(root):
            total += sum(f.endswith(".java") for f in fs)
        for e in excludes:
            d, f = os.path.split(e)
            files = sorted(os.listdir(os.path.join(root, d))) if f == "*.java" and os.path.isdir(os.path.join(root, d)) else [f]
            for f in files:
                if f.endswith(".java") and os.path.exists(os.path.join(root, d, f)):
                    out += 1
                    pkg = d.replace("/", ".")
                    if pkg not in names and pkg + "." + f[:-5] not in names:
                        unnamed.append(os.path.join(root, d, f))
    for f in unnamed:
        print(f)
    figures = f"{total - out:,} of the {total:,} source files are in the build; {out:,} are out"
    wrong = figures not in section
    print(f"{len(unnamed)} of {out} files out are not named in the README" +
          (f"; its figures should read: {figures}" if wrong else ""))
    sys.exit(1 if unnamed or wrong else 0)

if __name__ == "__main__":
    main()
