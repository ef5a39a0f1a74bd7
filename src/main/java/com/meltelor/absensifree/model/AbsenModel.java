/*
 * Plain data holder for one absen row: every field is a public String read directly by callers
 * such as the dialogs, and each setter only assigns its field without checks, so null or empty
 * values pass through unchanged.
 */
package com.meltelor.absensifree.model;

public class AbsenModel {
    public String id;
    public String id_peserta;
    public String id_devisi;
    public String nama;
    public String id_master;
    public String status;
    public String alasan;
    /**
     * DialogTidakMasuk parses this value with the pattern dd-MM-yyyy to build its title, so it is
     * expected in that layout.
     */
    public String tanggal_absen;
    public String jenis_absen;
    public String masuk;
    public String tidak_masuk;
    public String create_date;
    public String bulan;
    public String tahun;

    /**
     * No getters exist; callers either use these setters or assign the public fields directly,
     * with the same effect.
     */
    public void setNama(String nama) {
        this.nama = nama;
    }

    public void setMasuk(String masuk) {
        this.masuk = masuk;
    }

    public void setTidak_masuk(String tidak_masuk) {
        this.tidak_masuk = tidak_masuk;
    }

    public void setId_master(String id_master) {
        this.id_master = id_master;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_peserta(String id_peserta) {
        this.id_peserta = id_peserta;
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

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setBulan(String bulan) {
        this.bulan = bulan;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public void setId_devisi(String id_devisi) {
        this.id_devisi = id_devisi;
    }

    public void setJenis_absen(String jenis_absen) {
        this.jenis_absen = jenis_absen;
    }
}
