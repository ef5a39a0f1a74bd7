/*
 * Holds one jenis record, including path and alamat text, as public String fields with assign-only
 * setters.
 */
package com.meltelor.absensifree.model;

public class JenisModel {
    public String id;
    public String nama_jenis;
    public String nama;
    public String path_logo;
    public String path_banner;
    public String alamat;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Unlike its siblings this setter drops the underscore from its name, yet it still writes the
     * nama_jenis field.
     */
    public void setNamaJenis(String nama_jenis) {
        this.nama_jenis = nama_jenis;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setPath_logo(String path_logo) {
        this.path_logo = path_logo;
    }

    public void setPath_banner(String path_banner) {
        this.path_banner = path_banner;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }
}
