/*
 * A plain holder whose fields are filled by the finders through the setters. Adapters and reports
 * read the public fields directly.
 */
package com.meltelor.absensifree.model;

/**
 * One peserta row, plus the attendance columns that the joined finders add (id_absen,
 * tanggal_absen, status, alasan, id_master). The setters only assign.
 */
public class PesertaModel {
    /**
     * MemberAbsenAdapter parses this with Integer.parseInt to pick the icon colour, so it must be
     * a numeric string.
     */
    public String id;
    public String id_devisi;
    public String nomor_induk;
    /**
     * Its first character is the icon letter in MemberAbsenAdapter, so an empty name fails there.
     */
    public String nama;
    public String tanggal_lahir;
    public String jenis_kelamin;
    public String alamat;
    public String create_date;
    /**
     * The absen_temp row id that MemberAbsenAdapter updates to status "0" when a row is
     * deselected.
     */
    public String id_absen;
    public String tanggal_absen;
    public String status;
    public String alasan;
    public String id_master;

    public void setId(String id) {
        this.id = id;
    }

    public void setId_devisi(String id_devisi) {
        this.id_devisi = id_devisi;
    }

    public void setNomor_induk(String nomor_induk) {
        this.nomor_induk = nomor_induk;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setTanggal_lahir(String tanggal_lahir) {
        this.tanggal_lahir = tanggal_lahir;
    }

    public void setJenis_kelamin(String jenis_kelamin) {
        this.jenis_kelamin = jenis_kelamin;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setId_absen(String id_absen) {
        this.id_absen = id_absen;
    }

    public void setTanggal_absen(String tanggal_absen) {
        this.tanggal_absen = tanggal_absen;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAlasan(String alasan) {
        this.alasan = alasan;
    }

    public void setId_master(String id_master) {
        this.id_master = id_master;
    }
}
