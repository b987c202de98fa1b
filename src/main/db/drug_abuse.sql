-- The database the app ships: the build turns this file into assets/db/drug_abuse.db.
CREATE TABLE type (
	id_tipo INTEGER PRIMARY KEY,
	text_tipo TEXT NOT NULL
);

CREATE TABLE drugs (
	id_drug INTEGER PRIMARY KEY,
	name TEXT NOT NULL,
	id_tipo INTEGER REFERENCES type (id_tipo),
	extended_name TEXT,
	effects TEXT,
	brief_descr TEXT
);

INSERT INTO type VALUES (1, 'Stimulant');
INSERT INTO type VALUES (2, 'Depressant');
INSERT INTO type VALUES (3, 'Opioid');
INSERT INTO type VALUES (4, 'Hallucinogen');
INSERT INTO type VALUES (5, 'Cannabinoid');
INSERT INTO type VALUES (6, 'Dissociative');

INSERT INTO drugs VALUES (1, 'Cocaine', 1, 'Coke, blow, snow, crack',
	'A short burst of energy and alertness, faster heartbeat and higher blood pressure, loss of appetite; anxiety and paranoia; risk of heart attack and stroke. Strongly addictive.',
	'A stimulant made from the leaves of the coca plant, sniffed as a white powder or smoked as crack.');
INSERT INTO drugs VALUES (2, 'Heroin', 3, 'Smack, horse, H, brown',
	'A rush of well-being, then drowsiness, slow breathing and heartbeat, nausea. An overdose can stop breathing. Strongly addictive, with painful withdrawal.',
	'An opioid made from morphine, injected, sniffed or smoked.');
INSERT INTO drugs VALUES (3, 'Cannabis', 5, 'Weed, pot, grass, hash',
	'Relaxation, altered senses and sense of time, hunger, red eyes; poorer memory, attention and coordination; anxiety or paranoia at high doses.',
	'The dried flowers, leaves or resin of the cannabis plant, smoked or eaten; its main active substance is THC.');
INSERT INTO drugs VALUES (4, 'LSD', 4, 'Acid, blotter, tabs',
	'Hallucinations and a distorted sense of time and space for many hours, wide pupils, faster heartbeat; panic during a bad trip; flashbacks can come back later.',
	'A synthetic hallucinogen taken on small squares of paper, as tablets or as drops.');
INSERT INTO drugs VALUES (5, 'MDMA', 1, 'Ecstasy, E, Molly, XTC',
	'Energy, euphoria and a feeling of closeness to others, distorted senses; jaw clenching, overheating and dehydration; low mood in the days after.',
	'A synthetic drug taken as tablets or crystals that acts as a stimulant and a mild hallucinogen.');
INSERT INTO drugs VALUES (6, 'Methamphetamine', 1, 'Meth, crystal, ice, speed',
	'Wakefulness, restlessness, loss of appetite, fast and irregular heartbeat, high body temperature; long use brings tooth decay, weight loss, anxiety and psychosis. Strongly addictive.',
	'A powerful synthetic stimulant, smoked, sniffed, swallowed or injected.');
INSERT INTO drugs VALUES (7, 'Ketamine', 6, 'K, special K, vitamin K',
	'Feeling cut off from the body and the surroundings, numbness, confusion, trouble moving; bladder damage with long use.',
	'An anaesthetic used in human and animal medicine, sniffed as a powder or injected.');
INSERT INTO drugs VALUES (8, 'GHB', 2, 'G, liquid ecstasy, gina',
	'Relaxation and euphoria, drowsiness, nausea, poor coordination; a little more can bring unconsciousness, fits and slow breathing, above all with alcohol.',
	'A depressant sold as a clear liquid or a powder.');
