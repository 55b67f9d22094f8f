package snr.keikopos.feature.produksi

/** Hasil alokasi satu terima titip: nilai serah dan HPP kain yang dibebankan, serta hasil komersial tahap. */
data class AlokasiTerimaTitip(
    val nilaiSerahDialokasikan: Double,
    val hppKainDialokasikan: Double,
    val hasilKomersialTahap: Double
)
