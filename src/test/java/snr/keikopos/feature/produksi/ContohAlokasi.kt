/*
 * Walks one partner order (handover 2500, fabric cost 1800) through three receipts, feeding each
 * stage's allocation back into the running totals that the next call needs and printing the
 * remainder.
 */
package snr.keikopos.feature.produksi

/** Contoh: satu SPK rekanan (rencana 100, harga 45) diterima dalam dua tahap lalu ditutup. */
fun main() {
    val serahTotal = 2500.0
    val hppTotal = 1800.0
    var serahTeralokasi = 0.0
    var hppTeralokasi = 0.0
    for ((qty, tutup) in listOf(30.0 to false, 40.0 to false, 20.0 to true)) {
        if (tutup) {
            // Printed before the last stage's allocation is added, so it sees only the first two
            // stages' totals.
            println("Koreksi penutup: ${hitungKoreksiPenutupTitip(serahTotal, serahTeralokasi, hppTotal, hppTeralokasi)}")
        }
        val a = hitungAlokasiTerimaTitip(serahTotal, hppTotal, serahTeralokasi, hppTeralokasi, qty, 100.0, 45.0, tutup)
        serahTeralokasi += a.nilaiSerahDialokasikan
        hppTeralokasi += a.hppKainDialokasikan
        println("Terima qty $qty, tutup SPK $tutup: $a")
        println("Sisa di rekanan: ${sisaNilaiSerahDiRekanan(serahTotal, serahTeralokasi)}, ada bahan: ${adaBahanDiRekanan(serahTotal, serahTeralokasi)}")
    }
}
