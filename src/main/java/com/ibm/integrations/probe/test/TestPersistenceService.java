package com.ibm.integrations.probe.test;

import com.ibm.tivoli.netcool.omnibus.probe.ServiceException;
import com.ibm.tivoli.netcool.omnibus.probe.services.PersistenceService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Implements {@link PersistenceService}.
 */
public class TestPersistenceService implements PersistenceService {

    private Properties data = null;
    private String backupFile = "";
    private FileOutputStream fos = null;
    private FileChannel fc = null;
    private static final String NON_EMPTY_ERROR =
            "Backup File name must be a non-empty string";


    public TestPersistenceService(String backupFile) throws ServiceException {
        // Whitespace-only names are rejected as well as null and empty ones.
        if (backupFile == null || backupFile.trim().length() == 0) {
            throw new ServiceException(NON_EMPTY_ERROR);
        }
        this.backupFile = backupFile;
        data = new Properties();
        // if file exists, read contents
        File file = new File(this.backupFile);
        try {
            if (file.exists()) {
                loadFromFile();
            }
        } catch (IOException e) {
            throw new ServiceException("Unable to read persistence file :" + this.backupFile,
                    e);
        }
        // Opening without append truncates the file, so this must run after loadFromFile or the
        // stored data would be lost before it is read.
        try {
            fos = new FileOutputStream(this.backupFile);
            fc = fos.getChannel();
        } catch (FileNotFoundException e) {
            throw new ServiceException("Unable to open persistence file :" + this.backupFile, e);
        }
    }

    /**
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.PersistenceService#getData(java.lang.String)
     */
    @Override
    public String getData(String key) {
        // Null for a key that was never stored or has been removed.
        return data.getProperty(key);
    }


    /**
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.PersistenceService#getNames()
     */
    @Override
    public Enumeration<String> getNames() {
        return (Enumeration<String>) data.propertyNames();
    }


    /**
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.PersistenceService#removeData(java.lang.String)
     */
    @Override
    public void removeData(String key) {
        // don't try to remove a null or empty key
        if (key == null || key.equals("")) {
            return;
        }
        // Only the in-memory copy changes; the file catches up on the next setData or shutdown.
        data.remove(key);
    }

    /**
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.PersistenceService#setData(java.lang.String, java.lang.String)
     */
    @Override
    public void setData(String key, String value) {
        // nothing to store into without a data set
        if (data == null) {
            return;
        }
        data.setProperty(key, value);
        // Each call rewrites the whole property set to disk.
        saveToFile(false);
    }

    /**
     * @see com.ibm.tivoli.netcool.omnibus.probe.services.PersistenceService#shutdown()
     */
    @Override
    public void shutdown() {
        if (fos != null) {
            saveToFile(true);
        }
    }

    /**
     * Load the Properties from file
     *
     * @throws IOException
     */
    private void loadFromFile() throws IOException {
        try {
            FileInputStream fs = new FileInputStream(backupFile);
            try {
                BufferedInputStream is = new BufferedInputStream(fs);
                data.load(is);
            } finally {
                fs.close();
            }
        } catch (FileNotFoundException e) {
            // it's already been checked if the file exists, so
            // swallow the exception
        }
    }

    /**
     * Save the data to file, closing the file afterwards if requested
     *
     * @param closing whether the file is closed after writing
     * @throws IllegalStateException if the file cannot be written
     */
    private boolean saveToFile(boolean closing) {
        boolean success = false;
        if (fos == null || fc == null) {
            return success;
        }
        try {
            // Erase all data in file
            fc.truncate(0);
            fc.position(0);
            // Save properties to file, put a header first
            data.store(fos, "Backed up probe Data");
            // Only shutdown passes true; closing the stream also closes its channel.
            if (closing) {
                fos.close();
            }
            success = true;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to write persistence file :" + backupFile, e);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to write persistence file :" + backupFile, e);
        }
        return success;
    }
}
