/*
 * Shared string constants, each equal to its constant's name in lower case, e.g. TANGGAL_ABSEN is
 * "tanggal_absen". Blank lines group them into ids and the attendance date, person details,
 * division details, dates and attendance kinds, reasons, and a last group of short names.
 */
package com.meltelor.absensifree.lib.zQlite;

public class ZConstant {
    public static final String ID_PESERTA = "id_peserta";
    public static final String ID_MASTER = "id_master";
    public static final String TANGGAL_ABSEN = "tanggal_absen";

    public static final String ALAMAT = "alamat";
    public static final String AGAMA = "agama";
    public static final String NAMA = "nama";
    public static final String JENIS_KELAMIN = "jenis_kelamin";
    public static final String STATUS = "status";
    public static final String TANGGAL_LAHIR = "tanggal_lahir";
    public static final String NOMOR_INDUK = "nomor_induk";

    public static final String ID_DEVISI = "id_devisi";
    public static final String NAMA_DEVISI = "nama_devisi";
    public static final String PATH_LOGO = "path_logo";
    public static final String PATH_BANNER = "path_banner";

    public static final String CREATE_DATE = "create_date";
    public static final String BULAN= "bulan";
    public static final String TAHUN= "tahun";
    public static final String JENIS_ABSEN= "jenis_absen";
    public static final String ID_JENIS= "id_jenis";
    public static final String NAMA_JENIS= "nama_jenis";
    public static final String MASUK= "masuk";
    public static final String TIDAK_MASUK= "tidak_masuk";

    public static final String ALASAN = "alasan";
    public static final String SETTINGS_ALASAN = "settings_alasan";

    /**
     * This group has no id_ or nama_ prefix. PESERTA, JENIS and DEVISI match the stems of
     * ID_PESERTA, ID_JENIS and ID_DEVISI.
     */
    public static final String ABSEN = "absen";
    public static final String ABSEN_MASTER = "absen_master";
    public static final String ABSEN_TEMP = "absen_temp";
    public static final String ID = "id";
    public static final String PESERTA = "peserta";
    public static final String JENIS = "jenis";
    public static final String DEVISI = "devisi";
}
