// Stand-in for ftp4j's FTPClient (ftp4j is not served): hands the FTP work on to commons-net, passive mode.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FTPClient {

    public static final int TYPE_BINARY = 2;

    private final org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();

    public void connect(String host, int port) throws IOException {
        ftp.connect(host, port);
        if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
            String reply = ftp.getReplyString().trim();
            ftp.disconnect();
            throw new IOException("Connection refused: " + reply);
        }
        ftp.enterLocalPassiveMode();
    }

    public void login(String user, String password) throws IOException {
        if (!ftp.login(user, password)) {
            throw new IOException("Login failed: " + ftp.getReplyString().trim());
        }
    }

    public void setType(int type) throws IOException {
        if (!ftp.setFileType(type == TYPE_BINARY ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE)) {
            throw new IOException(ftp.getReplyString().trim());
        }
    }

    public void changeDirectory(String path) throws IOException {
        if (!ftp.changeWorkingDirectory(path)) {
            throw new IOException(ftp.getReplyString().trim());
        }
    }

    public FTPFile[] list() throws IOException {
        return list(null);
    }

    public FTPFile[] list(String pattern) throws IOException {
        org.apache.commons.net.ftp.FTPFile[] files = ftp.listFiles(pattern);
        if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
            throw new IOException(ftp.getReplyString().trim());
        }
        FTPFile[] list = new FTPFile[files.length];
        for (int i = 0; i < files.length; i++) {
            list[i] = new FTPFile(files[i].getName());
        }
        return list;
    }

    // Stores the file under its own name in the current directory.
    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            OutputStream out = ftp.storeFileStream(file.getName());
            if (out == null) {
                throw new IOException(ftp.getReplyString().trim());
            }
            listener.started();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    listener.transferred(n);
                }
            } finally {
                out.close();
            }
            if (!ftp.completePendingCommand()) {
                throw new IOException(ftp.getReplyString().trim());
            }
        } catch (IOException e) {
            listener.failed();
            throw e;
        } finally {
            in.close();
        }
        listener.completed();
    }

    public void disconnect(boolean sendQuitCommand) throws IOException {
        if (!ftp.isConnected()) {
            throw new IllegalStateException("Client not connected");
        }
        try {
            if (sendQuitCommand) {
                ftp.logout();
            }
        } finally {
            ftp.disconnect();
        }
    }
}
