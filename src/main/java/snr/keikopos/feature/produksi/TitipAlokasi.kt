package snr.keikopos.feature.produksi

/** Posisi bahan di rekanan dianggap habis bila sisa nilai serah di bawah ambang ini. */
const val AMBANG_SISA_SERAH_DI_REKANAN = 0.01

/**
 * Alokasi nilai serah dan HPP kain untuk satu terima titip.
 *
 * - [hasilKomersialTahap] selalu (qtyTahap × hargaKesepakatan), tidak negatif, terlepas alokasi.
 * - Beban bahan dialokasikan prorata qtyTahap / qtyRencana; tutup SPK melepas seluruh sisa.
 * - Sisa yang belum teralokasi menjadi plafon: alokasi tidak pernah melebihi total serah.
 *
 * @param nilaiSerahTotal total nilai serah bahan ke rekanan
 * @param hppKainTotal total HPP kain
 * @param nilaiSerahTeralokasi akumulasi nilai serah yang sudah dialokasikan sebelumnya
 * @param hppKainTeralokasi akumulasi HPP kain yang sudah dialokasikan sebelumnya
 * @param qtyTahap qty tahap ini
 * @param qtyRencana qty rencana SPK rekanan
 * @param hargaKesepakatan harga kesepakatan per satuan
 * @param tutupSpk true bila SPK ditutup (melepas sisa)
 */
fun hitungAlokasiTerimaTitip(
    nilaiSerahTotal: Double,
    hppKainTotal: Double,
    nilaiSerahTeralokasi: Double,
    hppKainTeralokasi: Double,
    qtyTahap: Double,
    qtyRencana: Double,
    hargaKesepakatan: Double,
    tutupSpk: Boolean
): AlokasiTerimaTitip {
    val hasilKomersialTahap = (hargaKesepakatan * qtyTahap).coerceAtLeast(0.0)
    val sisaSerah = (nilaiSerahTotal - nilaiSerahTeralokasi).coerceAtLeast(0.0)
    val sisaHpp = (hppKainTotal - hppKainTeralokasi).coerceAtLeast(0.0)

    // Closing is checked before the quantity guard, so a close with zero or unknown quantities
    // still releases the whole remainder.
    if (tutupSpk) {
        // SPK ditutup: lepas seluruh sisa.
        return AlokasiTerimaTitip(
            nilaiSerahDialokasikan = sisaSerah,
            hppKainDialokasikan = sisaHpp,
            hasilKomersialTahap = hasilKomersialTahap
        )
    }

    // Also prevents dividing by zero; no cost is allocated, but the commercial result is still
    // returned.
    if (qtyRencana <= 0.0 || qtyTahap <= 0.0) {
        return AlokasiTerimaTitip(0.0, 0.0, hasilKomersialTahap)
    }

    // Clamped so a stage larger than the plan takes at most the full total.
    val porsi = (qtyTahap / qtyRencana).coerceIn(0.0, 1.0)
    // The share is taken from the original total rather than the remainder, so every stage of
    // equal qty gets the same amount.
    val serahTarget = nilaiSerahTotal * porsi
    val hppTarget = hppKainTotal * porsi

    // The cap keeps the running allocation from ever exceeding the total. For example, with a
    // total of 1000, plan 10 and stage 4, the target is 400, but if 800 is already allocated only
    // 200 is given.
    return AlokasiTerimaTitip(
        nilaiSerahDialokasikan = serahTarget.coerceAtMost(sisaSerah),
        hppKainDialokasikan = hppTarget.coerceAtMost(sisaHpp),
        hasilKomersialTahap = hasilKomersialTahap
    )
}

/**
 * Koreksi saat Tutup: sisa nilai serah dan sisa HPP kain yang belum teralokasi.
 *
 * @return Pair(sisaSerah, sisaHpp)
 */
fun hitungKoreksiPenutupTitip(
    nilaiSerahTotal: Double,
    nilaiSerahTeralokasi: Double,
    hppKainTotal: Double,
    hppKainTeralokasi: Double
): Pair<Double, Double> {
    val sisaSerah = (nilaiSerahTotal - nilaiSerahTeralokasi).coerceAtLeast(0.0)
    val sisaHpp = (hppKainTotal - hppKainTeralokasi).coerceAtLeast(0.0)
    return sisaSerah to sisaHpp
}

/** Nilai serah yang masih mengendap di rekanan, tidak pernah negatif. */
fun sisaNilaiSerahDiRekanan(nilaiSerahTerkirim: Double, nilaiSerahTerpakai: Double): Double =
    (nilaiSerahTerkirim - nilaiSerahTerpakai).coerceAtLeast(0.0)

/** Ada bahan yang masih tersisa di rekanan. */
fun adaBahanDiRekanan(nilaiSerahTerkirim: Double, nilaiSerahTerpakai: Double): Boolean =
    sisaNilaiSerahDiRekanan(nilaiSerahTerkirim, nilaiSerahTerpakai) > AMBANG_SISA_SERAH_DI_REKANAN
