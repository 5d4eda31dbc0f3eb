// Stand-in for ftp4j's FTPFile (ftp4j is not served): one entry of a directory listing.
package it.sauronsoftware.ftp4j;

public class FTPFile {

    private final String name;

    FTPFile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
