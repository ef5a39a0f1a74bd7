/*
 * Holds an alasan record as three public String fields; setters assign without checks and callers
 * may read fields directly.
 */
package com.meltelor.absensifree.model;

public class AlasanModel {
    public String id;
    public String id_jenis;
    public String alasan;

    public void setId(String id) {
        this.id = id;
    }

    public void setId_jenis(String id_jenis) {
        this.id_jenis = id_jenis;
    }

    public void setAlasan(String alasan) {
        this.alasan = alasan;
    }

}
