/*
 * Holds one devisi record as public String fields; each setter only assigns its field, and
 * create_date is kept as text without parsing or validation.
 */
package com.meltelor.absensifree.model;

public class DevisiModel {
    public String id;
    public String id_jenis;
    public String nama_devisi;
    public String create_date;

    public void setId(String id) {
        this.id = id;
    }

    public void setId_jenis(String id_jenis) {
        this.id_jenis = id_jenis;
    }

    public void setNama_devisi(String nama_devisi) {
        this.nama_devisi = nama_devisi;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
