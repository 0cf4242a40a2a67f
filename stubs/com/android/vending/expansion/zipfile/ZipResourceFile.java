// Stand-in for the Play expansion-file zip library (served by no registry); the code only names
// the type.
package com.android.vending.expansion.zipfile;

public class ZipResourceFile {
}
