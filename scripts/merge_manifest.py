#!/usr/bin/env python3
"""Manifest merging for the Maven build (what the Android Gradle plugin does): the app's
AndroidManifest.xml with the permissions and <application> components of every library AAR
added; components of the same name are merged child by child. ${applicationId} becomes the
app's package. Usage: merge_manifest.py APP_MANIFEST OUT LIB_MANIFEST..."""
import sys
import xml.etree.ElementTree as ET

A = 'http://schemas.android.com/apk/res/android'
T = 'http://schemas.android.com/tools'
ET.register_namespace('android', A)
ET.register_namespace('tools', T)
NAME = '{%s}name' % A

app_path, out_path, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_path)
root = tree.getroot()
package = root.get('package')
application = root.find('application')


def strip_tools(el):
    for e in el.iter():
        for key in [k for k in e.attrib if k.startswith('{%s}' % T)]:
            del e.attrib[key]
        for key, value in e.attrib.items():
            e.set(key, value.replace('${applicationId}', package))


def merge_into(parent, el):
    for existing in parent:
        if existing.tag == el.tag and existing.get(NAME) == el.get(NAME):
            for child in el:
                merge_into(existing, child)
            return
    parent.append(el)


for lib in libs:
    lib_root = ET.parse(lib).getroot()
    strip_tools(lib_root)
    for el in lib_root:
        if el.tag in ('uses-permission', 'permission'):
            merge_into(root, el)
    lib_app = lib_root.find('application')
    if lib_app is not None:
        for el in lib_app:
            merge_into(application, el)

tree.write(out_path, encoding='utf-8', xml_declaration=True)
